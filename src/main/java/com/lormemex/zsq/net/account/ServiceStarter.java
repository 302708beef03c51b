package com.lormemex.zsq.net.account;

/**
 * Created by the splash screen before it opens the home screen. Its only caller creates it with no arguments and
 * nothing else in the code shows work that belongs to it, so it starts nothing of its own.
 */
public class ServiceStarter {
    public ServiceStarter() {
    }
}
