// Stand-in for the slider library com.smarteist.autoimageslider, which no registry serves here:
// written from the app's calls. The page transformation, which SliderView ignores.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
