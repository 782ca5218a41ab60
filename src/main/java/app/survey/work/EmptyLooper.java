/*
 * Declares a final class with no fields or methods.
 */
package app.survey.work;

public final class EmptyLooper {
}
