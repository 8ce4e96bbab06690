/*
 * Draws an HH:MM time as four seven-segment digits with tapered segment ends and a two-dot colon,
 * centred in a given screen width. The constructor derives every size from that width, draw places
 * the digits, and digit picks the segment helpers for each value.
 */
import javax.microedition.lcdui.Graphics;

class matrixClock
{
 private int width;
 private int height;
 private int unit;
 private int bar;
 private int x0;
 
 /***/
 public matrixClock(int width)
 {
  // Every size scales from unit; for width 240, unit is 24, the clock is 156 wide starting at x
  // 42, height is 51 and segments are 6 thick.
  unit=4*width/39;
  this.width=13*unit/2;
  x0=(width-this.width)/2;
  height=unit*2+3;
  bar=unit/4;
 }
 
 /***/
 public int getHeight()
 {
  return height;
 }
 
 /***/
 private void hor0(Graphics g,int x,int y)
 {
  g.fillRect(x+bar,y,unit-2*bar,bar);
  g.fillTriangle(x,y,x+bar,y,x+bar,y+bar);
  g.fillTriangle(x+unit-bar,y,x+unit-bar,y+bar,x+unit,y);
 }
 
 /***/
 private void ver1(Graphics g,int x,int y)
 {
  g.fillRect(x,y+bar,bar,unit-2*bar);
  g.fillTriangle(x,y,x,y+bar,x+bar,y+bar);
  g.fillTriangle(x,y+unit-bar,x,y+unit,x+bar,y+unit-bar);
 }

 /***/
 private void ver2(Graphics g,int x,int y)
 {
  g.fillRect(x-bar,y+bar,bar,unit-2*bar);
  g.fillTriangle(x,y,x-bar,y+bar,x,y+bar);
  g.fillTriangle(x,y+unit-bar,x,y+unit,x-bar,y+unit-bar);
 }

 /***/
 private void hor1(Graphics g,int x,int y)
 {
  g.fillRect(x+bar,y-bar/2,unit-2*bar,bar);
  g.fillTriangle(x,y,x+bar,y-bar/2,x+bar,y+bar/2);
  x+=unit;
  g.fillTriangle(x,y,x-bar,y-bar/2,x-bar,y+bar/2);
 }

 /***/
 private void hor2(Graphics g,int x,int y)
 {
  g.fillRect(x+bar,y-bar,unit-2*bar,bar);
  g.fillTriangle(x,y,x+bar,y,x+bar,y-bar);
  g.fillTriangle(x+unit,y,x+unit-bar,y,x+unit-bar,y-bar);
 }
 
 /***/
 private void digit(Graphics g,int x,int y,int d)
 {
  // Segments stack with the top at y+1, the middle at y+unit+2 and the bottom at y+2*unit+3, so a
  // digit fills height; for 7 only the top and both right verticals are drawn.
  if((d!=1)&&(d!=4))
  {
   hor0(g,x,y+1);
  }
  if((d==0)||((d>3)&&(d<7))||(d==8)||(d==9))
  {
   ver1(g,x,y+2);
  }
  if((d<5)||(d>6))
  {
   ver2(g,x+unit,y+2);
  }
  if((d!=0)&&(d!=1)&&(d!=7))
  {
   hor1(g,x,y+unit+2);
  }
  if((d==0)||(d==2)||(d==6)||(d==8))
  {
   ver1(g,x,y+unit+2);
  }
  if(d!=2)
  {
   ver2(g,x+unit,y+unit+2);
  }
  if((d!=1)&&(d!=4)&&(d!=7))
  {
   hor2(g,x,y+2*unit+3);
  }
 }
 
 /***/
 public void draw(Graphics g,int y,int h,int m)
 {
  int x;
  digit(g,x0,y,h/10);
  digit(g,x0+unit+unit/2,y,h%10);
  x=x0+3*unit;
  g.fillArc(x,y+height/4,4,4,0,360);
  g.fillArc(x,y+5*height/8,4,4,0,360);
  x=x+unit/2+4;
  digit(g,x,y,m/10);
  digit(g,x+unit+unit/2,y,m%10);
 }
}
