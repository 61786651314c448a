package stubs;

import android.util.Log;

import com.elvoria.router.service.CallbackService;

/**
 * Stand-in for the attribution callbacks, which are not part of the plug-in: logs each event.
 */
public class StubCallbackService implements CallbackService {

    @Override
    public void eventPay() {
        Log.i(StubInAppService.TAG, "eventPay");
    }

    @Override
    public void eventRegister() {
        Log.i(StubInAppService.TAG, "eventRegister");
    }
}
