/*
 * Receives activity results for the request codes it reports through getRequestCodes.
 */
package app.bridge;

import android.content.Intent;

import java.util.List;

public interface ActivityResultListener {
    List<Integer> getRequestCodes();
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
