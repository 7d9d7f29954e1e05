package remo.spatial;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

import javax.swing.JPanel;

/**
 * GridPanel takes a grid an displays its image in a graphic frame.
 * 
 */
public class GridPanel extends JPanel {

    /**
     * the grid-raster-image
     */
    private Image rasterImage;

    /**
     * grids number of columns
     */
    private int numCols;

    /**
     * grids number of rows
     */
    private int numRows;

    /**
     * GridPanel constructor. It builds the grid panel with contents from a
     * GridImage.
     * 
     * @param gridImage
     *            Indeed a GridImage to display in the panel.
     */
    public GridPanel(GridImage gridImage) {
        // The whole image is built up front, so the panel can paint as soon as it is shown.
        setGridImage(gridImage);
    }

    /**
     * get the row number of the grid.
     * 
     * @return grids number of rows as int
     */
    public int getNumRows() {
        return numRows;
    }

    /**
     * get the column number of the grid.
     * 
     * @return grids number of columns as int
     */
    public int getNumCols() {
        return numCols;
    }

    /**
     * get Width of the grid-raster-image, that is visible in the GridPanel.
     * 
     * @return grid panel width as int
     */
    public int getGridPanelWidth() {
        // Image.getWidth returns -1 while the width is not yet known.
        return rasterImage.getWidth(this);
    }

    /**
     * get Height of the grid-raster-image, that is visible in the GridPanel.
     * 
     * @return grid panel height as int
     */
    public int getGridPanelHeight() {
        return rasterImage.getHeight(this);
    }

    /**
     * set gridimage. grid is recalculated without a need for reconstruction.
     * 
     * @param gridImage
     *            Remo GridImage to be used.
     */
    public void setGridImage(GridImage gridImage) {
        int row;
        int col;

        // take the grids size from the image
        numRows = gridImage.getNumRows();
        numCols = gridImage.getNumCols();

        // create RGB values for every grid-cell
        int[] pixels = new int[numRows * numCols];
        int pixelCount = 0;

        for (row = 0; row < numRows; row++) {
            for (col = 0; col < numCols; col++) {
                // The cast truncates, e.g. 103.5 becomes 103, and NaN becomes 0. The Color
                // constructor throws IllegalArgumentException for any level outside 0 to 255.
                int redLevel = (int) gridImage.getRedLevel(row, col);
                int greenLevel = (int) gridImage.getGreenLevel(row, col);
                int blueLevel = (int) gridImage.getBlueLevel(row, col);

                // construct a color with the red-green-blue levels
                Color colour = new Color(redLevel, greenLevel, blueLevel);
                // Pixels are filled row by row starting with row 0. With offset 0 and scan width
                // numCols, row 0 becomes the top line of the image, i.e. north.
                pixels[pixelCount++] = colour.getRGB();
            }
        }

        // here the raster gets constructed
        rasterImage = createImage(new MemoryImageSource(numCols, numRows, pixels, 0, numCols));

        // Without this call, a replaced image would not show until the next unrelated repaint.
        repaint();
    }

    /**
     * paint image to the panel
     */
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        Dimension panelSize = this.getSize();

        // stretch the image over the whole panel
        g.drawImage(rasterImage, 0, 0, panelSize.width, panelSize.height, this);
    }
}
