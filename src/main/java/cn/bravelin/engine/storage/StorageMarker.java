/*
 * Declares an empty public class with no fields or methods.
 */
package cn.bravelin.engine.storage;

public class StorageMarker {

}
