/* Stand-in for the panorama/fisheye processors' native library libpanorama: ltpanorama.MainActivity
   only loads it; the processing stand-ins are Java (com.jaldezo.ltpanorama, com.jaldezo.fisheye). */
