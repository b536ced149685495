/*
 * Lazily created single holder of payment listeners: callers register and unregister IPayListener
 * objects, and other code reads the list to notify them.
 */
package com.tc.tickets.train.payapi;

import java.util.ArrayList;

public class PayManager {
    private static PayManager payManager = null;
    private ArrayList<IPayListener> payListenerList = new ArrayList<IPayListener>();

    private PayManager(){

    }

    public static PayManager getInstance(){
        if (payManager == null){
            payManager = new PayManager();
        }
        return payManager;
    }

    public void register(IPayListener iPayListener){
        // contains uses equals, so a listener equal to one already held is not added twice.
        if (!payListenerList.contains(iPayListener)){
            payListenerList.add(iPayListener);
        }
    }

    public void unRegister(IPayListener iPayListener){
        if (payListenerList.contains(iPayListener)){
            payListenerList.remove(iPayListener);
        }
    }

    /**
     * Returns the internal list itself, not a copy, so changes made through it change the
     * registrations.
     */
    public ArrayList<IPayListener> getPayListenerList(){
        return payListenerList;
    }
}
