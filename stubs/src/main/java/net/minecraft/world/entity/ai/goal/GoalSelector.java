// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/** A mob's goals by priority: a tick stops running goals that may not continue, starts usable ones and ticks the running ones. */
public class GoalSelector
{
    private static final class Wrapped
    {
        final int priority;
        final Goal goal;
        boolean running;

        Wrapped(int priority, Goal goal)
        {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Wrapped> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal)
    {
        this.goals.add(new Wrapped(priority, goal));
        this.goals.sort(Comparator.comparingInt(w -> w.priority));
    }

    public void m_25363_(Goal goal)
    {
        for (Wrapped w : new ArrayList<>(goals))
        {
            if (w.goal == goal)
            {
                if (w.running) w.goal.m_8041_();
                goals.remove(w);
            }
        }
    }

    public void m_262460_(Predicate<Goal> filter)
    {
        for (Wrapped w : new ArrayList<>(goals))
        {
            if (filter.test(w.goal))
            {
                if (w.running) w.goal.m_8041_();
                goals.remove(w);
            }
        }
    }

    public void m_25373_()
    {
        for (Wrapped w : goals)
        {
            if (w.running && !w.goal.m_8045_())
            {
                w.running = false;
                w.goal.m_8041_();
            }
        }
        for (Wrapped w : goals)
        {
            if (!w.running && w.goal.m_8036_())
            {
                w.running = true;
                w.goal.m_8056_();
            }
        }
        this.m_186081_(true);
    }

    /** tickRunningGoals: ticks the running goals (only those that need every tick unless tickAll). */
    public void m_186081_(boolean tickAll)
    {
        for (Wrapped w : goals)
        {
            if (w.running && (tickAll || w.goal.m_183429_())) w.goal.m_8037_();
        }
    }

    /** The goals that are running. */
    public List<Goal> getRunningGoals()
    {
        List<Goal> list = new ArrayList<>();
        for (Wrapped w : goals) if (w.running) list.add(w.goal);
        return list;
    }
}
