/*
 * Keeps a pair of static camera offsets, xAddition and yAddition, that callers grow through the
 * add methods while the free-look key is held, each bounded by its own ADDITION_CLAMP limit. On
 * every render tick, onRender syncs isActive with the key state through setIsActive. Releasing the
 * key starts a snap-back, and each END phase then moves both offsets toward zero.
 */
package com.gmail.rawlxxxviii.raws_look_around.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.event.TickEvent;

public class CameraControl {
    public static final float FINAL_CLAMP_X_UP   = 120;
    public static final float FINAL_CLAMP_X_DOWN = -115;
    
    private static final float ADDITION_CLAMP_X = 75;
    private static final float ADDITION_CLAMP_Y = 135;

    private static float yAddition = 0.0f;
    private static float xAddition = 0.0f;

    private static boolean isActive = false;

    private static final int SNAP_BACK_DURATION_IN_TICKS = 6;

    // amount removed from each addition per tick while snapping back
    private static float yAdditionReducePerTick = 0.0f;
    /**
     * Fixed when snap-back starts, so the return takes about six ticks' worth of renderTickTime
     * whatever the start offset; e.g. yAddition 90 gives 15 per tick.
     */
    private static float xAdditionReducePerTick = 0.0f;


    public static void init(){
        isActive = true;
    }

    public static void startSnapBack(){
        isActive = false;
        yAdditionReducePerTick = Math.abs(CameraControl.getYAddition())/SNAP_BACK_DURATION_IN_TICKS;
        xAdditionReducePerTick = Math.abs(CameraControl.getXAddition())/SNAP_BACK_DURATION_IN_TICKS;
    }

    /**
     * When the vehicle config flag is off and the player's m_20202_() is non-null, the key counts
     * as released.
     */
    public static boolean isFreeLookHeldDown(){
        if (!ClientConfig.isLookAroundAvailableInVehicle.get()){
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player != null && player.m_20202_() != null){
                return false;
            }
        }
        return KeyBinding.FREELOOK_KEY.m_90857_();
    }


    public static boolean isModifyingCamera(){
        // Stays true during snap-back until both offsets reach exactly zero.
        return yAddition != 0 || xAddition != 0;
    }

    /**
     * Acts only on a change: true to false starts snap-back, false to true re-arms. Returns the
     * new state.
     */
    public static boolean setIsActive(boolean value){
        if (isActive != value){
            if (isActive){
                startSnapBack();
            }else{
                init();
            }
        }
        return isActive;
    }

    public static void onRender(TickEvent.RenderTickEvent event) {
        // setIsActive comes first, so the key state is synced on both phases; the decay runs only
        // in END while inactive.
        if (!setIsActive(isFreeLookHeldDown()) && event.phase == TickEvent.Phase.END) {
            if (yAddition > 0) {
                setYAddition(yAddition - yAdditionReducePerTick * event.renderTickTime);
                // Stops overshoot, e.g. 5 minus 15 × 0.5 would give -2.5, so it snaps to 0.
                if (yAddition < 0){
                    yAddition = 0;
                }
            } else if (yAddition < 0) {
                setYAddition(yAddition + yAdditionReducePerTick * event.renderTickTime);
                if (yAddition > 0){
                    yAddition = 0;
                }
            }
            if (xAddition > 0) {
                setXAddition(xAddition - xAdditionReducePerTick * event.renderTickTime);
                if (xAddition < 0){
                    xAddition = 0;
                }
            } else if (xAddition < 0) {
                setXAddition(xAddition + xAdditionReducePerTick * event.renderTickTime);
                if (xAddition > 0){
                    xAddition = 0;
                }
            }
        }
    }

    public static void addYAddition(float dy){
        setYAddition(yAddition + dy);
    }

    public static void addXAddition(float dx){
        setXAddition(xAddition + dx);
    }

    public static void setYAddition(float value){
        yAddition = Mth.m_14036_(value, -ADDITION_CLAMP_Y, ADDITION_CLAMP_Y);
    }

    public static void setXAddition(float value){
        xAddition = Mth.m_14036_(value, -ADDITION_CLAMP_X, ADDITION_CLAMP_X);
    }

    public static float getYAddition(){
        return yAddition;
    }

    public static float getXAddition() {return xAddition;}
}
