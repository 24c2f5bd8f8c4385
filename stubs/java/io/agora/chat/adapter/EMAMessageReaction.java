// Stand-in for the Agora Chat SDK's io.agora.chat.adapter.EMAMessageReaction (native in the SDK; here plain Java).
package io.agora.chat.adapter;

/** A reaction on a message; the stand-in keeps none. */
public class EMAMessageReaction extends EMABase {
}
