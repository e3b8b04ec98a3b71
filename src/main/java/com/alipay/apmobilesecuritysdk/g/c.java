/*
 * Drains the list of Runnables held in b's field c, removing and running index 0 until the list is
 * empty, at default thread priority. Null entries are skipped, an exception from any task ends the
 * loop, and finally always calls b.access$3200.
 */
package com.alipay.apmobilesecuritysdk.g;

import android.os.Process;

final class c implements Runnable
{
    final b a;

    c(b taskQueue)
    {
        a = taskQueue;
    }

    @Override
    public final void run()
    {
        try
        {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            do
            {
                if(a.c.isEmpty())
                    break;
                Runnable runnable1 = (Runnable) a.c.get(0);
                a.c.remove(0);
                if(runnable1 != null)
                    runnable1.run();
            } while(true);
        }
        catch(Exception exception)
        {
        }
        finally
        {
            b.access$3200(a);
        }
        return;
    }
}
