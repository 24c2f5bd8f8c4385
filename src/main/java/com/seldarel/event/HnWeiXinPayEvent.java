/*
 * Mutable result flag that defaults to true; setResult returns this so calls can be chained.
 */
package com.seldarel.event;

public class HnWeiXinPayEvent {
    public boolean result = true;

    public HnWeiXinPayEvent setResult(boolean result) {
        this.result = result;
        return this;
    }
}
