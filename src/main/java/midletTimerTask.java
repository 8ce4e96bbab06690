/*
 * Timer task whose every run only requests a canvas repaint; paint does all the work.
 */
import java.util.TimerTask;

/* задание для таймера */
class midletTimerTask extends TimerTask
{
 private midletCanvas canvas;
 
 /***/
 public midletTimerTask(midletCanvas canvas)
 {
   super();
   this.canvas=canvas;
 }

 /***/
 public final void run()
 {
  canvas.repaint();
 }
}
