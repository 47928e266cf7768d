/*
 * Holds a paged medicine search result: an outer page and total wrap a MedicineResultsList, which
 * holds two optional groups, medicines and beauties, each a MedicineResults with its own items and
 * paging. Callers that want one flat view use getItems, which merges both groups, and
 * getTotalPages, which takes the larger page count of the two.
 */
package br.com.brisarix.saude.model;

import java.util.ArrayList;
import java.util.List;

public class MedicineSearchResults {

    private int page;
    private MedicineSearchResults.MedicineResultsList results;
    private int total;

    public int getPage() {
        return page;
    }

    public MedicineSearchResults.MedicineResultsList getResults() {
        return results;
    }

    public int getTotal() {
        return total;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setResults(MedicineSearchResults.MedicineResultsList results) {
        this.results = results;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    public static class MedicineResultsList {

        private MedicineSearchResults.MedicineResultsList.MedicineResults beauties;
        private MedicineSearchResults.MedicineResultsList.MedicineResults medicines;

        public MedicineSearchResults.MedicineResultsList.MedicineResults getBeauties() {
            return beauties;
        }

        /**
         * Builds a new list on each call, medicines first and then beauties. A group that is null,
         * has a null item list or an empty one is skipped, so the result is never null but may be
         * empty. For example, 3 medicines and 2 beauties give 5 items, with the medicines at
         * indices 0 to 2.
         */
        public List<Medicine> getItems() {
            List<Medicine> list = new ArrayList<>();

            if (medicines != null) {
                if (medicines.getItems() != null) {
                    if (!medicines.getItems().isEmpty()) {
                        list.addAll(medicines.getItems());
                    }
                }
            }

            if (beauties != null) {
                if (beauties.getItems() != null) {
                    if (!beauties.getItems().isEmpty()) {
                        list.addAll(beauties.getItems());
                    }
                }
            }

            return list;
        }

        public MedicineSearchResults.MedicineResultsList.MedicineResults getMedicines() {
            return medicines;
        }

        public int getTotalPages() {
            // Either result group may be absent from the response
            int medicinePages = medicines != null ? medicines.getPages() : 0;
            int beautyPages = beauties != null ? beauties.getPages() : 0;
            // Taking the maximum rather than the sum means paging continues while either group
            // still has pages: medicines with 4 pages and beauties with 2 give 4, and if both
            // groups are absent the result is 0.
            return Math.max(medicinePages, beautyPages);
        }

        public void setBeauties(MedicineSearchResults.MedicineResultsList.MedicineResults beauties) {
            this.beauties = beauties;
        }

        public void setMedicines(MedicineSearchResults.MedicineResultsList.MedicineResults medicines) {
            this.medicines = medicines;
        }

        /**
         * One result group: its items plus its own page, page count and total, where any int left
         * unset stays 0.
         */
        public static class MedicineResults {
            private List<Medicine> items;
            private int page;
            private int pages;
            private int total;

            public List<Medicine> getItems() {
                return items;
            }

            public int getPage() {
                return page;
            }

            public int getPages() {
                return pages;
            }

            public int getTotal() {
                return total;
            }

            public void setItems(List<Medicine> items) {
                this.items = items;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
