package com.fenrovo.windpowerfree;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU (a device, not rebuilt): a GL10 that draws nothing, records each call it
 * gets as its method's name followed by its arguments, and hands out texture names from 1 up.
 */
public class RecordingGL implements InvocationHandler {
    public final List<Object[]> calls = new ArrayList<Object[]>();
    public final GL10 gl = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, this);
    int textures;

    public Object invoke(Object proxy, Method m, Object[] args) {
        if (m.getName().equals("glGenTextures"))
            for (int i = 0; i < (Integer)args[0]; i++)
                ((int[])args[1])[(Integer)args[2] + i] = ++textures;
        Object[] call = new Object[args == null ? 1 : args.length + 1];
        call[0] = m.getName();
        if (args != null)
            System.arraycopy(args, 0, call, 1, args.length);
        calls.add(call);
        return m.getReturnType() == int.class ? 0 : null;
    }
}
