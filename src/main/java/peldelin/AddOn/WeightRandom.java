/*
 * Picks one of two video ad network names at random, weighted by integers passed once to initData.
 * All state is static: initData fills the shared list only while it is empty, and getCategory
 * walks that list by cumulative weight ranges.
 */
package peldelin.AddOn;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WeightRandom {

    static List<WeightCategory> categories = new ArrayList<>();
    private static Random random = new Random();
    public static String[] VideoAds = new String[]{"unity", "vungle"};

    public static void initData(String... args) {
        // Once filled, later calls are ignored, so the weights cannot change. args needs at least
        // two parseable integers.
        if (categories.isEmpty()) {
            WeightCategory unity = new WeightCategory(VideoAds[0], Integer.parseInt(args[0]));
            WeightCategory vungle = new WeightCategory(VideoAds[1], Integer.parseInt(args[1]));

            categories.add(unity);
            categories.add(vungle);
        }
    }

    public static String getCategory() {
        // 总的权重
        Integer weightSum = 0;
        for (WeightCategory category : categories) {
            weightSum += category.getWeight();
        }

        if (weightSum > 0) {
            // 产生随机数
            Integer n = random.nextInt(weightSum);
            Integer m = 0;
                    for (WeightCategory category : categories) {
                        if (m <= n && n < m + category.getWeight()) {
                            System.out.println("This Random Category is " + category.getCategory());
                            return category.getCategory();
                        }
                        m += category.getWeight();
                    }
                    return VideoAds[1];
                } else {
                    // A non-positive sum, such as before initData or with all weights zero, logs
                    // this and falls through to the empty string.
                    System.err.println("Error: weightSum=" + weightSum.toString());
                }
                return "";
            }

        }
