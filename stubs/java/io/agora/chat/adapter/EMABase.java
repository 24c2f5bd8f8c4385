// Stand-in for the Agora Chat SDK's io.agora.chat.adapter.EMABase (native in the SDK; here plain Java).
package io.agora.chat.adapter;

/** Base of the adapter objects that hold the SDK's state. */
public class EMABase {
}
