/*
 * A plain data holder for one leaderboard row, filled through setters. Getters exist only for
 * myPos, points, position and username, which are the fields the row adapter reads.
 */
package pl.weldevo.memorycarengines.net;

/**
 * One row of the leaderboard as the server sends it. myPos marks the user's own row.
 */
public class UserEntry {
    private String uid;
    /**
     * True on the entry for this user; UserEntriesAdapter paints that row orange.
     */
    private boolean myPos;
    private String date;
    private long points;
    private long position;
    private String username;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isMyPos() {
        return myPos;
    }

    public void setMyPos(boolean myPos) {
        this.myPos = myPos;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
