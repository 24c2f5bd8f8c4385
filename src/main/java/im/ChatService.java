package im;

import rl.d_2;

/**
 * Named service that formats text and processes input as a suspending call continued through cont.
 */
public interface ChatService {
    String getName();

    String format(String toFormat);

    Object process(String input, d_2<? super String> cont);
}
