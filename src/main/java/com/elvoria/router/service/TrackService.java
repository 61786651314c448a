package com.elvoria.router.service;

import java.util.Map;

/**
 * The analytics module, found by JCRouter.
 */
public interface TrackService {
    void upNormalEvent(String eventId, Map<String, String> params);
}
