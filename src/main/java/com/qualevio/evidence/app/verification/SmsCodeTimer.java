/*
 * Counts a verification-code button down from 60 seconds. start disables the button and starts a
 * thread that sends a message each second while time remains and stop has not run. The handler
 * belongs to the constructing thread's looper; it shows the seconds left and decrements the count.
 * stop sets running to false and drops the button, so later messages change nothing.
 */
package com.qualevio.evidence.app.verification;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import java.lang.ref.WeakReference;

public class SmsCodeTimer {
    private  long secondsLeft=60;
    private CountdownThread countdownThread;
    private  boolean running=true;
    private Button button;
    //我自己的handle类
    private CountdownHandler handler ;

    public SmsCodeTimer(Button btn, Class<?> activityClass)
    {
        button=btn;
        handler= new CountdownHandler(this);
    }

    public void stop(){
        running=false;
        button=null;
    }
    public void start()
    {
        secondsLeft=60;
        button.setEnabled (false);
        countdownThread=new CountdownThread();
        countdownThread.start ();
    }

    //静态内部类，通过弱引用持有计时器
    private static class CountdownHandler extends Handler {

        private WeakReference <SmsCodeTimer> timerRef;

        //构造函数
        CountdownHandler(SmsCodeTimer timer) {
            this.timerRef = new WeakReference <> (timer);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage (msg);
            SmsCodeTimer timer = timerRef.get ();
            //这里的判断要防止异常，按键关闭后，需要判断观察者（按键对象）为null。
            if (timer != null && timer.button != null) {
                // Trace: start sets 60, the first tick shows 60 and leaves 59, and so on until the
                // tick at 1, which takes this else branch, leaves 0 and ends the thread's loop.
                if (timer.secondsLeft > 1) {
                    timer.button.setEnabled (false);
                    int sec = (int) timer.secondsLeft;
                    timer.button.setText (sec + "秒");
                } else {
                    timer.button.setText ("1秒"); //最后一秒时，显示1秒，而不是立刻显示获取验证码，第一次时一开始直接显示60秒了。使用delay是为了解决显示0秒再显示获取验证码的bug。
                    // The delay keeps the last second on screen before the text resets; the button
                    // is checked again because stop may run during the wait.
                    new Handler().postDelayed(() -> {
                        if (timer.button != null) {
                            timer.button.setEnabled(true);
                            timer.button.setText("获取验证码");
                        }
                    }, 1000);
                }
                timer.secondsLeft--;
            }
        }
    }

    //下面线程是用来使每隔一秒执行一次的
    class CountdownThread extends Thread{
        @Override
        public void run() {
            try {
                while (secondsLeft >0&&running){
                    //每隔1000ms往CountdownHandler发一个空的消息，通知1000ms秒到了，执行更新操作
                    Thread.sleep (1000);
                    handler.sendEmptyMessage (291);
                }
            } catch (InterruptedException e) {
                e.printStackTrace ();
            }
        }
    }
}
