/*
 * Application entry point: the constructor loads saved options, builds the clock canvas and starts
 * a timer that asks the canvas to repaint once per timerInterval milliseconds, starting at once.
 * Teardown cancels the timer, saves options only when flagged as changed and closes their store.
 */
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class midlet extends MIDlet
{
 private Display display;
 private options options;

 public Timer timer=null;
 public midletTimerTask timertask=null;
 public static int timerInterval=1000; /* 1000=1 секунды */
 private midletCanvas canvas;

 /***/
 public midlet()
 {
  /* получим дисплей */
  display=Display.getDisplay(this);
  
  /* восстановить опции... */
  options=new options(true);
  options.read();

  /* создадим экран */
  canvas=new midletCanvas(this);
  
  /* запустим таймер */
  timer=new Timer();
  timertask=new midletTimerTask(canvas);
  timer.scheduleAtFixedRate(timertask,0,timerInterval);
 }

 /***/
 protected void startApp()
 {
  display.setCurrent(canvas);
 }

 /***/
 protected void pauseApp()
 {
 }

 /***/
 protected void destroyApp(boolean uncondit)
 {
  if(this.timertask!=null)
  {
   this.timertask.cancel();
   this.timertask=null;
  }
  if(this.timer!=null)
  {
   this.timer.cancel();
   this.timer=null;
  }
  
  /* сохранить изменения опций */
  if(options.changed)
  {
   options.write();
  }
  options.close();
 }
 
 /***/
 public void exitMIDlet()
 {
  // Cleanup runs before notifyDestroyed so settings are saved before the platform ends the
  // application.
  destroyApp(true);
  /* завершить работу */
  notifyDestroyed(); 
 }
}
