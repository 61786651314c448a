package com.elvoria.router.service;

/**
 * The attribution callbacks' module, found by JCRouter.
 */
public interface CallbackService {
    void eventPay();

    void eventRegister();
}
