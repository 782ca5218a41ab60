package app.core.auth;

/**
 * Implemented by the activity that hosts the sign-in fragments: where to go once the user is
 * signed in.
 */
public interface AuthNavigator {
    /** Opens home, after the internal-tester gate. */
    void jumpHome();

    /** Opens identity verification, then home once it passes. */
    void checkVerify();
}
