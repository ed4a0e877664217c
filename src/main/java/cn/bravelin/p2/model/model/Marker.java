/*
 * Declares no methods, so implementing it adds only a type to check against.
 */
package cn.bravelin.p2.model.model;

public abstract interface Marker {
}
