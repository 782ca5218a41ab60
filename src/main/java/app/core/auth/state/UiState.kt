package app.core.auth.state

/**
 * What a sign-in screen shows for its current request: a loading dialog, an error text, or a
 * result toast (FailureState also carries success texts, shown with an icon).
 */
sealed class UiState(val message: String) {
    class LoadingState(message: String) : UiState(message)
    class ErrorState(message: String) : UiState(message)
    class FailureState(message: String) : UiState(message)
}
