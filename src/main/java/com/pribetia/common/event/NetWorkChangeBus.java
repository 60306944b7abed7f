/*
 * Immutable holder for one int message, fixed by the constructor.
 */
package com.pribetia.common.event;

public class NetWorkChangeBus {
    private int Msg;
    public NetWorkChangeBus(int msg){
        Msg = msg;
    }
    public int getMsg(){
        return Msg;
    }
}
