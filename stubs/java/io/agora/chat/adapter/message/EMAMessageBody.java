// Stand-in for the Agora Chat SDK's io.agora.chat.adapter.message.EMAMessageBody (native in the
// SDK; here a plain Java holder).
package io.agora.chat.adapter.message;

import io.agora.chat.adapter.EMABase;

/** The state of a message body. */
public class EMAMessageBody extends EMABase {
}
