/*
 * Plain data holder for one audio recording: owner user id, file path, length, and two playback
 * flags, plus a nullable id. The full constructor builds it in one step, and the empty one lets it
 * be filled field by field through the setters. toString lists id, path, length and both flags but
 * leaves out userId.
 */
package com.yh.sc_peddler.AudioRecord;

public class Record {

    /**
     * Boxed Long, so unlike the other numeric field it can be null when no id has been set.
     */
    private Long id;
    private String userId;
    private String path;//录音路径
    private int second;//录音时长
    private boolean isPlayed;//播放状态(1：播放完毕 其他)
    private boolean isPlaying;//播放状态(1：正在播放 其他)
    public Record(Long id, String userId, String path, int second,
            boolean isPlayed, boolean isPlaying) {
        this.id = id;
        this.userId = userId;
        this.path = path;
        this.second = second;
        this.isPlayed = isPlayed;
        this.isPlaying = isPlaying;
    }
    public Record() {
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    public void setPlayed(boolean played) {
        isPlayed = played;
    }

    @Override
    public String toString() {
        return "Record{" +
                "id='" + id + '\'' +
                ", path='" + path + '\'' +
                ", second=" + second +
                ", isPlayed=" + isPlayed +
                ", isPlaying=" + isPlaying +
                '}';
    }

    /**
     * getIsPlayed and setIsPlayed read and write the same isPlayed field as isPlayed() and
     * setPlayed(), so either pair can be used and both always agree.
     */
    public boolean getIsPlayed() {
        return this.isPlayed;
    }

    public void setIsPlayed(boolean isPlayed) {
        this.isPlayed = isPlayed;
    }

    /**
     * Same field as isPlaying() and setPlaying(); the two accessor pairs are interchangeable.
     */
    public boolean getIsPlaying() {
        return this.isPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
