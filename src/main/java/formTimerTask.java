/*
 * Timer task that, after options.closeSeconds runs, stops its timer, restores the saved screen and
 * forces a full canvas redraw.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

class formTimerTask extends TimerTask
{
 private Timer timer;
 private Display dpy;
 private Displayable prev;
 private midletCanvas midletCanvas;
 public int counter;
 
 /***/
 public formTimerTask(Timer timer,Display dpy,Displayable prev,midletCanvas midletCanvas)
 {
  super();
  this.timer=timer;
  this.dpy=dpy;
  this.prev=prev;
  this.midletCanvas=midletCanvas;
  counter=0;
 }

 /***/
 public final void run()
 {
  counter++;
  if(counter>=options.closeSeconds)
  {
   /* остановим таймер */
   timer.cancel();
   this.cancel();
   /* начем рисовать */
   dpy.setCurrent(prev);
   // Setting the static first flag makes the next paint clear everything and recompute the next
   // signal time.
   midletCanvas.first=true;
   midletCanvas.repaint();
  }
 }
}
