/*
 * Shows a titled form holding text, with a single Back command that returns the display to the
 * clock canvas and has it repainted.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/* экран с сообщением */
class errorForm extends Form implements CommandListener
{
 private Display dpy;
 private midletCanvas canvas;
 private Command cmdBack=new Command("Назад",Command.BACK,1);

 /***/
 public errorForm(Display dpy,midletCanvas canvas,String title)
 {
  super(title);
  this.dpy=dpy;
  this.canvas=canvas;
  addCommand(cmdBack);
  setCommandListener(this);
 }

 /***/
 public void show(String text)
 {
  append(text);
  dpy.setCurrent(this);
 }

 /***/
 public void commandAction(Command c,Displayable d)
 {
  /* возвращаемся к часам и рисуем их заново */
  dpy.setCurrent(canvas);
  // Set before repaint so the canvas redraws the whole clock; the about test finds it true right
  // after Back and false once painting is done.
  midletCanvas.first=true;
  canvas.repaint();
 }
}
