/*
 * Stands in for Toro's PlaybackInfo (im.ene.toro.media, not served here): where a player resumes and at what volume.
 */
package im.ene.toro.media;

public class PlaybackInfo {
    private final long resumePosition;
    private final VolumeInfo volumeInfo = new VolumeInfo();

    /**
     * A new PlaybackInfo resumes at 0 in this stub, whereas Toro's starts with an unset position.
     */
    public PlaybackInfo() {
        this(0L);
    }

    public PlaybackInfo(long resumePosition) {
        this.resumePosition = resumePosition;
    }

    public long getResumePosition() {
        return resumePosition;
    }

    public VolumeInfo getVolumeInfo() {
        return volumeInfo;
    }
}
