package stubs;

import android.util.Log;

import com.elvoria.router.service.TrackService;

import java.util.Map;

/**
 * Stand-in for the analytics service, which is not part of the plug-in: logs each event with its
 * parameters.
 */
public class StubTrackService implements TrackService {

    @Override
    public void upNormalEvent(String eventId, Map<String, String> params) {
        Log.i(StubInAppService.TAG, "upNormalEvent " + eventId + " " + params);
    }
}
