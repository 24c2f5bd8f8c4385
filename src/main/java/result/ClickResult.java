package result;

/** What a click handler gives back; the handlers here give nothing (null). */
public final class ClickResult {

    private ClickResult() {
    }
}
