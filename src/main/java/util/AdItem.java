package util;

/** A short sound that AdTracker plays: its raw resource. */
public class AdItem {
    public final int sound;

    public AdItem(int sound) {
        this.sound = sound;
    }
}
