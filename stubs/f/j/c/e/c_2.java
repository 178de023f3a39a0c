// Stand-in for XPopup's confirm listener (com.lxj:xpopup, not served), under the name its callers spell.
package f.j.c.e;

/** What a confirm popup runs when its confirm view is pressed. */
public interface c_2 {
    void a();
}
