/*
 * Blurs images by convolving them with a square Gaussian kernel built once in the constructor;
 * apply passes a null destination, so ConvolveOp returns a new image.
 */
package app.ui;

import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

public class GaussianBlurFilter {
   private BufferedImageOp filter = null;

   public GaussianBlurFilter(int size, float intensity) {
      // An odd size gives the kernel a center cell, e.g. size 3 gives radius 1 and offsets -1..1.
      if (size % 2 == 0) {
         throw new IllegalArgumentException("Size has to be an odd number");
      } else {
         this.filter = this.createKernel(size, intensity);
      }
   }

   public BufferedImage apply(BufferedImage image) {
      return this.filter.filter(image, null);
   }

   // Builds a size x size Gaussian kernel (sigma 1) with every weight scaled by intensity.
   private ConvolveOp createKernel(int size, float intensity) {
      float[] weights = new float[size * size];
      double sigma = 1.0;
      double twoSigmaSquared = 2.0 * Math.pow(sigma, 2.0);
      // Weights are not renormalized: for size 3 and intensity 1 they sum to about 0.78, so an
      // intensity near 1.28 keeps overall brightness.
      double norm = 1.0 / (Math.PI * twoSigmaSquared);
      int radius = size / 2;

      for(int x = -radius; x <= radius; ++x) {
         int column = x + radius;

         for(int y = -radius; y <= radius; ++y) {
            int row = y + radius;
            weights[column + row * size] = (float)(norm * Math.exp(-(Math.pow((double)x, 2.0) + Math.pow((double)y, 2.0)) / twoSigmaSquared)) * intensity;
         }
      }

      // Condition 1 is EDGE_NO_OP, so pixels closer to the border than the radius are copied
      // unblurred.
      return new ConvolveOp(new Kernel(size, size, weights), 1, null);
   }
}
