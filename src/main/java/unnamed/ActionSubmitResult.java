package unnamed;

/** The reply to an action that was run on the server. */
final class ActionSubmitResult {
    ActionResponse result;

    ActionSubmitResult(ActionResponse result) {
        this.result = result;
    }
}
