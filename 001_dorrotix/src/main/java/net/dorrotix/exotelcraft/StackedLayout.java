package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.layouts.AbstractLayout;
import net.minecraft.client.gui.layouts.LayoutElement;

/**
 * Un layout auto-impilato ottimizzato per i menu di configurazione.
 *
 * <p>Composto da {@link RowLayout} impilati verticalmente, con padding automatico
 * e calcolo dell'altezza totale con gestione delle righe flessibili.</p>
 *
 * <h3>Utilizzo:</h3>
 * <pre>{@code
 * StackedLayout layout = new StackedLayout(width, height)
 *     .setCentered(true)
 *     .setPadding(8)
 *     .setMaxWidth(480);
 *
 * RowLayout row1 = layout.addRow();
 * row1.addWidget(text, 5, 5);
 * row1.addWidget(textBox, 3, 0);  // peso 0 = invisibile
 *
 * RowLayout textRow = layout.addRow().setFlexible(true);
 * textRow.addWidget(textBox, 1, 1);  // usa tutta l'altezza rimanente
 *
 * layout.arrangeElements();
 * }</pre>
 */
public class StackedLayout extends AbstractLayout {
    private static final int DEFAULT_MAX_WIDTH = 1024;

    private static final int PADDING = 12;


    /** Numero di unità in cui è suddivisa la larghezza di ogni riga. */
    private static final int ROW_HEIGHT = 8;

    /** Spaziatura orizzontale tra widget nella stessa riga. */
    private static final int DEFAULT_SPACING = 4;

    public boolean centered = false;
    public int maxWidth = 480;
    private int spacing = DEFAULT_SPACING;
    private int padding = 0;
    private final List<AbstractLayout> children = new ArrayList<>();

    /**
     * Crea un nuovo StackedLayout.
     *
     * @param width larghezza totale
     * @param height altezza totale
     */
    public StackedLayout(int width, int height) {
        super(width, height, 0, 0);
    }

    /**
     * Imposta se i widget delle righe vanno accostati senza spaziatura
     * (ignorato quando la larghezza disponibile supera quella massima).
     *
     * @param centered {@code true} per nessuna spaziatura tra i widget
     * @return questo layout per chaining
     */
    public StackedLayout setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    /**
     * Imposta la larghezza massima del contenuto.
     *
     * @param maxWidth larghezza massima
     * @return questo layout per chaining
     */
    public StackedLayout setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    /**
     * Imposta la spaziatura orizzontale tra widget nelle stesse righe.
     *
     * @param spacing pixel di spaziatura
     * @return questo layout per chaining
     */
    public StackedLayout setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    /**
     * Imposta il padding esterno attorno a tutto il contenuto.
     *
     * @param padding pixel di padding su tutti i lati
     * @return questo layout per chaining
     */
    public StackedLayout setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /**
     * Calcola l'altezza totale del contenuto, sommando l'altezza dei figli
     * più il padding.
     *
     * @return altezza totale del contenuto in pixel
     */
    public int computeContentHeight() {
        int total = padding * 2;
        for (AbstractLayout child : children) {
            total += child.getHeight();
        }
        return total;
    }

    /**
     * Aggiunge una nuova riga di widget al layout.
     *
     * @return la nuova {@link RowLayout} per aggiungere widget
     */
    public RowLayout addRow() {
        RowLayout row = new RowLayout(this);
        children.add(row);
        return row;
    }

    /**
     * Aggiunge uno spazio fisso tra righe.
     *
     * @param height altezza dello spazio in pixel
     */
    public void addSpacer(int height) {
        children.add(new SpacerLayout(height));
    }

    /**
     * Ricalcola le posizioni di tutte le righe impilate.
     * <br>
     * <b>AVVERTIMENTO:</b> Non dimenticare di richiamare sto metodo negli Screen
     * dopo aver aggiunto o rimosso componenti colonna in base a condizioni
     */
    @Override
    public void arrangeElements() {
        int usableWidth = width - padding * 2;
        int left;
        int effectiveWidth;

        if (usableWidth <= maxWidth) {
            effectiveWidth = usableWidth;
            left = getX() + padding;
        } else {
            effectiveWidth = maxWidth;
            left = getX() + (width - effectiveWidth) / 2;
        }

        boolean effectiveCentered = centered;
        if (centered && usableWidth > maxWidth) {
            effectiveCentered = false;
        }

        int gap = effectiveCentered ? 0 : spacing;

        int y = getY() + padding;
        int fixedHeightTotal = 0;
        int flexibleRowCount = 0;

        for (AbstractLayout child : children) {
            if (child instanceof RowLayout row) {
                if (row.flexible) {
                    flexibleRowCount++;
                } else {
                    int rowHeight = ROW_HEIGHT;
                    row.arrange(left, y, effectiveWidth, rowHeight, gap, true);
                    fixedHeightTotal += row.getHeight();
                }
            } else if (child instanceof SpacerLayout spacer) {
                fixedHeightTotal += spacer.getHeight();
            }
        }

        int flexibleHeight = 0;
        if (flexibleRowCount > 0) {
            int totalFixed = fixedHeightTotal;
            int remaining = Math.max(0, this.height - padding * 2 - totalFixed);
            flexibleHeight = remaining / flexibleRowCount;
        }

        y = getY() + padding;
        for (AbstractLayout child : children) {
            if (child instanceof RowLayout row) {
                int forcedHeight = row.flexible ? flexibleHeight : -1;
                row.arrangeWithHeight(left, y, effectiveWidth, ROW_HEIGHT, gap, true, forcedHeight);
                y += row.getHeight();
            } else if (child instanceof SpacerLayout spacer) {
                y += spacer.getHeight();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void visitChildren(Consumer<LayoutElement> consumer) {
        for (AbstractLayout child : children) {
            child.visitChildren(consumer);
        }
    }

    /**
     * Rimuove tutti i figli del layout (righe e spazi).
     */
    public void removeChildren() {
        children.clear();
    }

    /**
     * Riga orizzontale di widget all'interno di un {@link StackedLayout}.
     *
     * <p>Ogni riga può essere configurata per comportarsi come fissa o flessibile,
     * e accetta widget con due pesi alternativi.</p>
     */
    public static class RowLayout extends AbstractLayout {
        /**
         * Flag flessibile: le righe flessibili si espandono
         * per riempire l'altezza rimanente dopo il calcolo delle righe fisse.
         */
        public boolean flexible = false;

        private final StackedLayout owner;
        private final List<WidgetEntry> entries = new ArrayList<>();

        /**
         * Crea una nuova RowLayout appartenente al layout specificato.
         *
         * @param owner il {@link StackedLayout} proprietario
         */
        public RowLayout(StackedLayout owner) {
            super(0, 0, 0, 0);
            this.owner = owner;
        }

        /**
         * Imposta se questa riga è flessibile (si espande per riempire lo spazio rimanente).
         *
         * @param flexible {@code true} per renderla flessibile
         * @return questo layout per chaining
         */
        public RowLayout setFlexible(boolean flexible) {
            this.flexible = flexible;
            return this;
        }

        /**
         * Aggiunge un widget con larghezza proporzionale e peso alternativo.
         *
         * @param widget il widget da aggiungere
         * @param weight peso usato quando isLarge è {@code false}
         * @param altWeight peso usato quando isLarge è {@code true} (0 = invisibile)
         * @param <T> tipo del widget
         * @return il widget aggiunto
         */
        public <T extends AbstractWidget> T addWidget(T widget, float weight, float altWeight) {
            this.entries.add(new WidgetEntry(widget, weight, altWeight));
            if (widget instanceof InfoTextWidget infoText) {
                infoText.onHeightChanged = owner::arrangeElements;
            }
            return widget;
        }

        /**
         * Aggiunge uno spazio invisibile con peso proporzionale (occupa spazio, non contiene widget).
         *
         * @param weight peso dello spazio
         */
        public void addWeightedSpacer(float weight) {
            this.entries.add(new WidgetEntry(null, weight, 0));
        }

        /**
         * Posiziona tutti i widget della riga distribuendoli in base ai pesi.
         *
         * @param x coordinata X di partenza
         * @param y coordinata Y di partenza
         * @param width larghezza disponibile
         * @param unit numero di unità in cui è suddivisa la larghezza
         * @param spacing spaziatura tra widget
         * @param isLarge {@code true} usa il peso alternativo, altrimenti quello principale
         * @see #arrangeWithHeight
         */
        public void arrange(int x, int y, int width, int unit, int spacing, boolean isLarge) {
            arrangeWithHeight(x, y, width, unit, spacing, isLarge, -1);
        }

        /**
         * Posiziona tutti i widget della riga distribuendoli in base ai pesi,
         * con altezza esplicita opzionale.
         *
         * @param x coordinata X di partenza
         * @param y coordinata Y di partenza
         * @param width larghezza disponibile
         * @param unit numero di unità in cui è suddivisa la larghezza
         * @param spacing spaziatura tra widget
         * @param isLarge {@code true} usa il peso alternativo, altrimenti quello principale
         * @see #arrange
         * @param forcedHeight altezza forzata, o -1 per calcolo automatico
         */
        public void arrangeWithHeight(int x, int y, int width, int unit, int spacing, boolean isLarge, int forcedHeight) {
            this.setX(x);
            this.setY(y);
            this.width = width;

            double totalUnitWidth = (double) Math.max(0, width - (unit - 1) * spacing) / unit;

            float weightOffset = 0.0f;
            int maxHeight = 0;

            for (WidgetEntry entry : entries) {
                float currentWeight = isLarge ? entry.altWeight : entry.weight;

                if (currentWeight <= 0.0f) {
                    if (entry.widget != null) entry.widget.visible = false;
                    continue;
                }

                if (entry.widget != null) entry.widget.visible = true;

                int startX = (int) (weightOffset * totalUnitWidth) + (int) (weightOffset * spacing);
                weightOffset += currentWeight;

                int endX = (int) (weightOffset * totalUnitWidth) + (int) (weightOffset * spacing);

                if (weightOffset >= (unit - 0.001f)) {
                    endX = width + spacing;
                }

                int assignedWidth = Math.max(0, endX - startX - spacing);

                if (entry.widget != null) {
                    entry.widget.setX(this.getX() + startX);
                    entry.widget.setY(this.getY());
                    entry.widget.setWidth(assignedWidth);

                    if (forcedHeight > 0) {
                        if (entry.widget instanceof ScrollingTextWidget scrollWidget && scrollWidget.isFullHeight()) {
                            entry.widget.setHeight(forcedHeight);
                        } else if (!(entry.widget instanceof ScrollingTextWidget)) {
                            entry.widget.setHeight(forcedHeight);
                        }
                    }

                    maxHeight = Math.max(maxHeight, entry.widget.getHeight());
                }
            }

            this.height = forcedHeight > 0 ? forcedHeight : maxHeight;
        }

        /**
         * {@inheritDoc}
         */
        @Override public void arrangeElements() {}

        /**
         * {@inheritDoc}
         */
        @Override
        public void visitChildren(Consumer<LayoutElement> consumer) {
            for (WidgetEntry entry : entries) {
                if (entry.widget != null) {
                    consumer.accept(entry.widget);
                }
            }
        }

        /**
         * Non fa nulla: la riga non rimuove i propri widget.
         */
        public void removeChildren() {
        }
    }

    /**
     * Entry per un widget con due pesi alternativi.
     * Il widget può essere {@code null} per uno spazio vuoto.
     */
    static final class WidgetEntry {
        final AbstractWidget widget;
        final float weight;
        final float altWeight;

        public WidgetEntry(AbstractWidget widget, float weight, float altWeight) {
            this.widget = widget;
            this.weight = weight;
            this.altWeight = altWeight;
        }
    }

    /**
     * Spaziatore interno usato dal layout per separare righe con altezza fissa.
     * Non contiene widget e non influenza il rendering.
     */
    static final class SpacerLayout extends AbstractLayout {
        private final int height;
        /**
         * Crea un nuovo spaziatore con l'altezza specificata.
         * @param height altezza dello spazio in pixel
         */
        public SpacerLayout(int height) {
            super(0, 0, 0, height);
            this.height = height;
        }

        /**
         * {@inheritDoc}
         */
        @Override public final void arrangeElements() {}

        @Override public final void visitChildren(Consumer<LayoutElement> consumer) {}

        public final void removeChildren() {}
    }
}
