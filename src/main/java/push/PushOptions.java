package push;

/** Options handed to a PushHandler when it resolves the text of an upload request. */
public final class PushOptions {
}
