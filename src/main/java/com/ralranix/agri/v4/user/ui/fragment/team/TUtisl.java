/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.ralranix.agri.v4.user.ui.fragment.team;

public final class TUtisl {
}
