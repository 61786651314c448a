/*
 * Runnable that ends the running process with exit status zero.
 */
package com.zenbevio.exit;

/**
 * Exit runnable
 */
final class ExitRunnable implements Runnable {

    @Override
    public void run() {
        System.exit(0);
    }
}
