package org.andengine.entity;

// Stand-in for AndEngine's IEntity under its real name: the marker the obfuscated IEntity (entity.c) extends.
public interface IEntity {
}
