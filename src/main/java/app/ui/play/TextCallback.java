/*
 * Single-method callback that hands a text result to its implementer.
 */
package app.ui.play;

public interface TextCallback {
    void onResult(String text);
}
