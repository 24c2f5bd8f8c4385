// Stand-in for the Agora Chat SDK's io.agora.chat.adapter.EMAMessageStatistics (native in the SDK; here plain Java).
package io.agora.chat.adapter;

/** Statistics of one message; the stand-in keeps none. */
public class EMAMessageStatistics extends EMABase {
}
