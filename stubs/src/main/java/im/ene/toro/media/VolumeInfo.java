/*
 * Stands in for Toro's VolumeInfo (im.ene.toro.media, not served here).
 */
package im.ene.toro.media;

/**
 * Unlike Toro's VolumeInfo, this stub holds no mute flag.
 */
public class VolumeInfo {
    private float volume = 1f;

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
