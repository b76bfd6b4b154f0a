// Stand-in for Minecraft's AdultAndBabyModelPair: only the members this mod uses.
package net.minecraft.client.model;

public record AdultAndBabyModelPair<T extends Model<?>>(T adultModel, T babyModel) {
    public T getModel(boolean baby) {
        return baby ? this.babyModel : this.adultModel;
    }
}
