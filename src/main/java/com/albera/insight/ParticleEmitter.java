/*
 * Spawns particles at a fixed time interval at random points inside an owner's bounds, then moves
 * them and drops each one once it falls behind the camera's x position. Each new particle is a
 * copy of a prototype, recolored with the current game color.
 */
package com.albera.insight;

import java.util.ArrayList;
import java.util.Random;

public class ParticleEmitter {
    WorldObject parent;
    float interval;
    Particle protoParticle;
    ArrayList<Particle> particleList;
    float iCounter;
    Random rn;

    public ParticleEmitter(WorldObject owner, float spawnInterval) {
        parent = owner;
        interval = spawnInterval;
        protoParticle = new Particle(0, 0, Insight.color2, 8);
        particleList = new ArrayList<>();
        rn = new Random();
    }

    public void draw() {
        for (Particle p : particleList) p.draw();
    }

    public void update(float delta) {
        iCounter += delta;
        // This is a loop rather than an if so a long frame can spawn several particles: delta 0.25
        // with interval 0.1 spawns two and leaves 0.05 toward the next one.
        while (iCounter >= interval) {
            iCounter -= interval;
            Particle p = (Particle)protoParticle.clone();
            float xpos = parent.getBounds().x + rn.nextInt((int)parent.getBounds().width);
            float ypos = parent.getBounds().y + rn.nextInt((int)parent.getBounds().height) - (p.getSize() / 2);
            p.getPosition().set(xpos, ypos);
            p.setColor(Insight.color);
            particleList.add(p);
        }
        System.out.println(particleList.size());
        for (int i = 0; i < particleList.size(); i++) {
            Particle p = particleList.get(i);
            p.update(delta);
            if (p.getPosition().x < StageScreen.instance.cam.getPosition().x - p.getSize()) {
                particleList.remove(i);
                // Stepping back after removal keeps the element that shifted into index i from
                // being skipped.
                i--;
            }
        }
    }
}
