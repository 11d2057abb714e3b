package unnamed;

/** The reply to an action that was run on the server. */
final class ActionResponse2 {
    ActionResponse result;

    ActionResponse2(ActionResponse result) {
        this.result = result;
    }
}
