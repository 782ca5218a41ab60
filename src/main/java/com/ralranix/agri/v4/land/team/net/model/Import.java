/*
 * An empty final class with no fields or methods.
 */
package com.ralranix.agri.v4.land.team.net.model;

public final class Import {
}
