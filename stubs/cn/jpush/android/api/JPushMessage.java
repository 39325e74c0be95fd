package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Set;

/**
 * Stand-in for the JPush Android SDK: the result of a tag operation, handed to
 * JPushMessageReceiver.onTagOperatorResult. Only the members this app (and its tests) call.
 */
public class JPushMessage implements Serializable {
    private final int sequence;
    private final Set<String> tags;

    JPushMessage(int sequence, Set<String> tags) {
        this.sequence = sequence;
        this.tags = tags;
    }

    public int getSequence() {
        return sequence;
    }

    public Set<String> getTags() {
        return tags;
    }

    public int getErrorCode() {
        return 0;
    }
}
