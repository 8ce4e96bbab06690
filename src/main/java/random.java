import java.util.Random;

/* генератор псевдослучайных чисел */
class random extends Random
{
 /***/
 public int get(int n)
 {
  // From 0 to n inclusive, so top=get(height-fHeight) keeps the band on screen.
  return nextInt(n+1);
 }
}
